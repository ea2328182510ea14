/*
 * Builds the fixed Portuguese text of the resend dialog as one AnnotatedString: each option name
 * is appended inside a bold SpanStyle, and its explanation follows in normal weight.
 */
package br.com.branovia.itl.utils

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle

object StringUtil {

    /**
     * Explains the two ways to send an inspection again, each option name in bold.
     */
    fun getDialogReenvioMessage(): AnnotatedString = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("Atualizar:") }
        // The trailing newline puts the second option on a line of its own.
        append(" Usa a mesma inspeção e reenvia mídias alteradas ou pendentes. É a opção recomendada para manter a consistência dos registros.\n")
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) { append("Reenviar:") }
        append(" Cria uma nova inspeção, enviando todas as mídias novamente. Pode causar duplicidade e inconsistências. Use apenas se necessário.")
    }
}

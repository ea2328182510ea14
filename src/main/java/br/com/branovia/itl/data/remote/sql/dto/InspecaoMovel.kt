/*
 * Carries one mobile inspection record; when the caller omits them, the flag fields default to 0
 * and the two code fields default to 1.
 */
package br.com.branovia.itl.data.remote.sql.dto

import br.com.branovia.itl.DeviceInformation
import java.util.Date

/**
 * The maquina default calls getImei on a new DeviceInformation each time an instance is built
 * without that argument.
 */
data class InspecaoMovel(

    val codInspecaoMovel: Int?,
    val codLinhaInspecao: Int,
    val processouOCR: Int = 0,
    val dataHoraAquisicaoLocal: Date,
    val maquina: String = DeviceInformation().getImei(),
    val numeroPassagem: Int = 0,
    val gravouVideo: Int = 0,
    val anexado: Int = 0,
    val codTipoOrgao: Int = 1,
    val codSituacaoInspecaoMovel: Int = 1)

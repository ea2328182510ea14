package br.com.branovia.cadastro;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034145;
        public static int black_semi_transparent = 2131034146;
        public static int colorPrimary = 2131034161;
        public static int colorPrimaryDark = 2131034162;
        public static int deepPurple300 = 2131034174;
        public static int deepPurple600 = 2131034175;
        public static int green300 = 2131034222;
        public static int green500 = 2131034223;
        public static int green600 = 2131034224;
        public static int grey200 = 2131034225;
        public static int grey300 = 2131034226;
        public static int grey400 = 2131034227;
        public static int grey500 = 2131034228;
        public static int grey600 = 2131034229;
        public static int greyDark = 2131034230;
        public static int greyDarkLight = 2131034231;
        public static int greyHint = 2131034232;
        public static int greyLight = 2131034233;
        public static int greyVeryDark = 2131034234;
        public static int list_item_background = 2131034238;
        public static int red300 = 2131034907;
        public static int red500 = 2131034908;
        public static int red600 = 2131034909;
        public static int white = 2131034958;
        public static int yellow300 = 2131034959;
        public static int yellow600 = 2131034960;
        public static int yellow900 = 2131034961;

        private color() {
        }
    }

    public static final class string {
        public static int txt_aguarde = 2131820899;
        public static int txt_aprovado = 2131820900;
        public static int txt_falha_binario = 2131820901;
        public static int txt_falha_busca = 2131820902;
        public static int txt_falha_envio = 2131820903;
        public static int txt_foto_nao_encontrada = 2131820904;
        public static int txt_imagens_ausente = 2131820905;
        public static int txt_inativo = 2131820906;
        public static int txt_pendente = 2131820907;
        public static int txt_reprovado = 2131820908;
        public static int txt_validacao = 2131820909;

        private string() {
        }
    }

    public static final class drawable {
        public static int baseline_warning_24 = 2131165305;
        public static int sem_foto = 2131165437;

        private drawable() {
        }
    }
}

package br.com.branovia.itl.data.entity

/**
 * equals and hashCode cover every field, mutable ones included, so changing status, paths or
 * hashes alters the hash of an instance kept in a set.
 */
data class InspecaoMovelFoto(
    var id: Int = 0,
    val codInspecaoMovel: Int,
    val codCategoriaFoto: Int,
    val nome: String,
    val qtdMin: Int,
    val qtdMax: Int,
    val minimaResolucao: Boolean,
    val utilizaBoroscopio: Boolean, // FOTO COM BOROSCOPIO
    val utilizaCameraIP: Boolean, // FOTO COM CAMERA IP
    var status: Int,
    var dataHora: Long? = null,
    var fonteCaptura: Int? = null,
    var caminhoFoto: String? = null,
    var caminhoFotoTarja: String? = null,
    var hashFoto: String? = null,
    var hashFotoTarja: String? = null,
    var aplicavel: Boolean,
    var restante: Int,
    var extra: Boolean = false,
    var possuiExtra: Boolean = false,
    var amostra: Int = 0,
    var editada: Boolean = false,
    var ordem: Int = 0
)

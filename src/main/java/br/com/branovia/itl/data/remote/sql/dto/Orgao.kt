/*
 * Immutable value holder pairing integer codes with name and CNPJ text fields.
 */
package br.com.branovia.itl.data.remote.sql.dto

data class Orgao (
    val codOrgao: Int,
    val numeroOIASV: Int,
    val nomeFantasia: String,
    val razaoSocial: String,
    val cnpj: String,
    val codEmpresa: Int
)

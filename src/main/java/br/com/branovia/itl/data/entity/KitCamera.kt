/*
 * Room table of camera kits tied to a CPF, with the kit's camera list stored as one JSON text
 * column.
 */
package br.com.branovia.itl.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import br.com.branovia.itl.data.remote.rest.apis.kitcamera.response.CameraResponse
import com.google.gson.Gson

@Entity(tableName = "kitcamera")
data class KitCamera(
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,
    val cpf: String,
    val codigo: Int,
    val nome: String,
    val ativo: Boolean,
    @ColumnInfo(name = "cameras_json")
    val camerasJson: String
) {
    /**
     * Parses camerasJson with a new Gson on every access, so a caller that reads the list several
     * times should keep the result; for an empty string Gson gives null.
     */
    val cameras: Array<CameraResponse>?
        get() = Gson().fromJson(camerasJson, Array<CameraResponse>::class.java)
}

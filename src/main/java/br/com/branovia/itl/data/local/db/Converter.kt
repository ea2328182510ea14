package br.com.branovia.itl.data.local.db

import androidx.room.TypeConverter
import java.util.Date

/**
 * esta classe é usada para converter tipos de
 * dados entre Java e sql3
 */
class Converter {

  /**
   * esta função recebe como parametro um valor e
   * transforma esse valor em um tipo Date
   */
  @TypeConverter
  fun fromTimestamp(value: Long?): Date = value?.let { Date(it) } ?: Date()

}

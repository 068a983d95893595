/*
 * Holds text either as a string resource id with format arguments or as a literal string, and
 * builds the final string from a Strings source or from Android Resources. Being Serializable, a
 * value can go into a Bundle as long as its arguments are serializable too.
 */
package ru.mibetec.base.utils

import android.content.res.Resources
import androidx.annotation.StringRes
import ru.mibetec.base.resource.strings.Strings
import java.io.Serializable

/**
 * Таким образом можно задать String значение не напрямую,
 * а посредством идентификатора из res/strings или Raw String.
 */
sealed class StringValue : Serializable {
  abstract fun create(res: Strings): String
  abstract fun create(res: Resources): String

  class Res(@StringRes val id: Int, vararg args: Any?) : StringValue() {
    val arguments = args
    override fun create(res: Strings): String {
      // Arguments that are themselves StringValue are built first with the same source, so Res(id,
      // Raw("x")) formats with "x".
      return res.getFormattedString(id, *(arguments.map { if (it is StringValue) it.create(res) else it }).toTypedArray())
    }

    override fun create(res: Resources): String {
      return res.getString(id, *(arguments.map { if (it is StringValue) it.create(res) else it }).toTypedArray())
    }
  }

  class Raw(val string: String) : StringValue() {
    override fun create(res: Strings): String {
      return string
    }

    override fun create(res: Resources): String {
      return string
    }
  }
}

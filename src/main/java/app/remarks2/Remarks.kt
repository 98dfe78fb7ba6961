/*
 * Holds a list of remark strings; toString labels it Data, not Remarks.
 */
package app.remarks2

data class Remarks(
    val remarks: List<String>
) {
    override fun toString(): String = "Data(remarks=$remarks)"
}

/*
 * Extension functions on Parcel for booleans, Serializable values and Parcelable lists, using the
 * platform list calls from API 29 and a hand-written format below it. That format is an int count
 * (-1 for null) followed by each element via writeParcelable, so reads must mirror writes in
 * order.
 */
package unnamed

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.ParcelCompat

fun <T : Parcelable?> Parcel.writeParcelableListCompat(list: List<T>?, flags: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        writeParcelableList(list, flags)
    } else {
        // A length of -1 marks a null list
        if (list == null) {
            writeInt(-1)
        } else {
            writeInt(list.size)
            for (value in list) {
                writeParcelable(value, flags)
            }
        }
    }
}
fun Parcel.writeBooleanCompat(value: Boolean){
    ParcelCompat.writeBoolean(this, value)
}
fun <T> Parcel.readSerializableCompat():T{
    return readSerializable() as T
}
fun <E : Parcelable?, L : MutableList<E>> Parcel.readParcelableListCompat(list: L, loader: ClassLoader?): L {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return readParcelableList(list, loader) as L
    }
    val newN = readInt()
    // A null list on the wire yields the caller's list emptied, never null.
    if (newN == -1) {
        list.clear()
        return list
    }
    // Reuse existing slots, append the rest and trim any leftovers
    val oldN = list.size
    for (i in 0 until newN) {
        val item: E = readParcelable<E>(loader) as E
        if (i < oldN) list[i] = item else list.add(item)
    }
    // Example: an old size of 5 and a read count of 3 overwrite slots 0 to 2, then remove indices
    // 3 and 4.
    if (newN < oldN) list.subList(newN, oldN).clear()
    return list
}
fun Parcel.readBooleanCompat():Boolean{
    return ParcelCompat.readBoolean(this)
}

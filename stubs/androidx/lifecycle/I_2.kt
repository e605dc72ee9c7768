// Stand-in for androidx's live data under its minified name: k(value) sets the value.
package androidx.lifecycle

class I_2<T> : MutableLiveData<T>() {
    fun k(value: T) {
        setValue(value)
    }
}

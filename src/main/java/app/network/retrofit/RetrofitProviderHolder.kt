/*
 * Declares an empty class whose only member is an empty companion object.
 */
package app.network.retrofit

class RetrofitProviderHolder {
    companion object
}

// Stand-in for the Google Places SDK client (not served here); the app keeps it but calls none of its methods.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}

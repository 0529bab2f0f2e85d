// Stand-in for the Google Mobile Ads SDK: a request that carries nothing and is sent nowhere.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * Unlike the SDK's builder, this one has no setters, so every request is empty.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

// Stand-in for the legacy Google Places API's PlaceLikelihoodBufferResponse: the likely current
// places, to be released after use.
package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PlaceLikelihoodBufferResponse implements Iterable<PlaceLikelihood> {
    private final List<PlaceLikelihood> mLikelihoods;

    public PlaceLikelihoodBufferResponse(List<PlaceLikelihood> likelihoods) {
        mLikelihoods = new ArrayList<>(likelihoods);
    }

    public int getCount() {
        return mLikelihoods.size();
    }

    public PlaceLikelihood get(int position) {
        return mLikelihoods.get(position);
    }

    @Override
    public Iterator<PlaceLikelihood> iterator() {
        return new ArrayList<>(mLikelihoods).iterator();
    }

    public void release() {
        mLikelihoods.clear();
    }
}

// Stand-in for the Branch SDK's BranchUniversalObject: a piece of content an event refers to.
package io.branch.indexing;

import io.branch.referral.util.ContentMetadata;

/**
 * Holds a content item's id, URL, title and product metadata, set by chainable setters and all
 * printed by toString.
 */
public class BranchUniversalObject {
    private String mCanonicalIdentifier;
    private String mCanonicalUrl;
    private String mTitle;
    private ContentMetadata mMetadata = new ContentMetadata();

    public BranchUniversalObject() {
    }

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        mCanonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setCanonicalUrl(String canonicalUrl) {
        mCanonicalUrl = canonicalUrl;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        mTitle = title;
        return this;
    }

    public BranchUniversalObject setContentMetadata(ContentMetadata metadata) {
        mMetadata = metadata;
        return this;
    }

    public String getCanonicalIdentifier() {
        return mCanonicalIdentifier;
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public String toString() {
        return "{id=" + mCanonicalIdentifier + ", url=" + mCanonicalUrl + ", title=" + mTitle + ", metadata=" + mMetadata + "}";
    }
}

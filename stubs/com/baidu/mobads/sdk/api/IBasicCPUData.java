// Stand-in for the Baidu content-union SDK's IBasicCPUData (one item of the content feed).
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface IBasicCPUData {
    /** "ad" for an ad item, "news" otherwise. */
    String getType();

    String getTitle();

    String getAuthor();

    /** Reports that the item was shown in the given view. */
    void onImpression(View view);

    /** Opens the item's detail page. */
    void handleClick(View view);
}

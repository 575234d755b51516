// Stand-in for Meta Audience Network (no ad server is reached here): any of its ads.
package com.facebook.ads;

public interface Ad {
}

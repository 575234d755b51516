// Stand-in for Meta Audience Network: the error a failed load reports.
package com.facebook.ads;

public class AdError {
}

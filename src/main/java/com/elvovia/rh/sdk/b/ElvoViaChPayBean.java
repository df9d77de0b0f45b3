package com.elvovia.rh.sdk.b;

/** A channel's pay result, named by IElvoViaOverallCallInter.onPayResult. */
public class ElvoViaChPayBean {
}

package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-identifier SDK's id supplier (see MdidSdkHelper). */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}

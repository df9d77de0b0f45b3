package com.bun.miitmdid.interfaces;

/** Stand-in for the MSA device-identifier SDK's listener (see MdidSdkHelper). */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}

/*
 * Stand-in for the ViseBle library's com.vise.baseble.common.PropertyType: what a bound GATT
 * channel is used for.
 */
package com.vise.baseble.common;

public enum PropertyType {
    PROPERTY_READ,
    PROPERTY_WRITE,
    PROPERTY_NOTIFY,
    PROPERTY_INDICATE
}

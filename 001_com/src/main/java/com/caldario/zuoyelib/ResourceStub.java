/*
 * Declares an empty final class whose only member is a public no-argument constructor.
 */
package com.caldario.zuoyelib;

public final class ResourceStub {

    public ResourceStub() {}

}

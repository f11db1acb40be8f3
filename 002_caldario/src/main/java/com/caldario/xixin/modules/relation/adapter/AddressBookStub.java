/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.caldario.xixin.modules.relation.adapter;

class AddressBookStub {
	
}

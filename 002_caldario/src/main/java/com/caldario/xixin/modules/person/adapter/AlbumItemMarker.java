/*
 * Declares an empty package-private class that has no members at all.
 */
package com.caldario.xixin.modules.person.adapter;

class AlbumItemMarker {

}

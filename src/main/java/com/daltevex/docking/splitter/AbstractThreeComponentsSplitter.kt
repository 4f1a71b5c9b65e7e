/*
 * Declares an abstract base for ThreeComponentsSplitter implementations, adding no members of its
 * own.
 */
package com.daltevex.docking.splitter

abstract class AbstractThreeComponentsSplitter<C> : ThreeComponentsSplitter<C>

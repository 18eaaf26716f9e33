/*
 * An empty final class that declares no attribute ids, so none can be referenced.
 */
package com.ixnora;

public final class R$attr {
}

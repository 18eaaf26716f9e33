package com.ixnora;

public final class R {
}

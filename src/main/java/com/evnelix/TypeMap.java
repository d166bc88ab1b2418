package com.evnelix;

final class TypeMap {
    /**
     * Indexed by request type - 1: type 1 runs the POST branch of NetBuilder.execute, type 2 the GET
     * branch.
     */
    static final int[] switchMap = {1, 2};
}

package com.galvevia.almighty;

public interface Func2<A, B, R> {
    R invoke(A a, B b);
}

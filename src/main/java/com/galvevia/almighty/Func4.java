package com.galvevia.almighty;

public interface Func4<A, B, C, D, R> {
    R invoke(A a, B b, C c, D d);
}

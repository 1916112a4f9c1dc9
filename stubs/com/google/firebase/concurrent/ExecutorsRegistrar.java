// Stand-in for Firebase's ExecutorsRegistrar: its three shared executors (none is created).
package com.google.firebase.concurrent;

import executors.QualifiedExecutor;

public class ExecutorsRegistrar {
    public static final QualifiedExecutor a = new QualifiedExecutor();
    public static final QualifiedExecutor b = new QualifiedExecutor();
    public static final QualifiedExecutor c = new QualifiedExecutor();
}

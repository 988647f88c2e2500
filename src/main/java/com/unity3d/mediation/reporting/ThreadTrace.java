/*
 * Immutable record of one thread: its name, priority, state name, alive, daemon and interrupted
 * flags, and stack frame strings. AnrEventReporter builds these records and turns them into JSON.
 * equals, hashCode and toString all cover the seven fields.
 */
package com.unity3d.mediation.reporting;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ThreadTrace {
    public final String threadName;
    public final int priority;
    public final String state;
    public final boolean isAlive;
    public final boolean isDaemon;
    public final boolean interrupted;
    public final List<String> stackTrace;

    /**
     * Only state is null-checked. The stack trace list is stored as given, without copying.
     */
    public ThreadTrace(String threadName, int priority, String state, boolean isAlive, boolean isDaemon, boolean interrupted, List<String> stackTrace) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.threadName = threadName;
        this.priority = priority;
        this.state = state;
        this.isAlive = isAlive;
        this.isDaemon = isDaemon;
        this.interrupted = interrupted;
        this.stackTrace = stackTrace;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ThreadTrace)) {
            return false;
        }
        ThreadTrace other = (ThreadTrace) o;
        // The name, state and list are compared by value through Intrinsics.areEqual, which treats
        // two nulls as equal. The priority and flags are compared with the relational operators.
        // Lists match only when they hold equal strings in the same order.
        if (!Intrinsics.areEqual(threadName, other.threadName)) {
            return false;
        }
        if (priority != other.priority) {
            return false;
        }
        if (!Intrinsics.areEqual(state, other.state)) {
            return false;
        }
        if (isAlive != other.isAlive) {
            return false;
        }
        if (isDaemon != other.isDaemon) {
            return false;
        }
        if (interrupted != other.interrupted) {
            return false;
        }
        if (!Intrinsics.areEqual(stackTrace, other.stackTrace)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is added to the running value, which is then multiplied by 31; booleans count
        // as 1 or 0, and the list's hash is added last. For example, a name hash of 0 and priority
        // 5 give (0*31+5)*31 = 155 before the state hash is added.
        int result = (threadName.hashCode() * 31 + priority) * 31;
        result = (result + state.hashCode()) * 31;
        result = (result + (isAlive ? 1 : 0)) * 31;
        result = (result + (isDaemon ? 1 : 0)) * 31;
        result = (result + (interrupted ? 1 : 0)) * 31;
        return stackTrace.hashCode() + result;
    }

    @Override
    public String toString() {
        // The daemon flag is labeled "isDemon" here as well, the same as the JSON key.
        return new StringBuilder().append("ThreadTrace(threadName=").append(threadName).append(", priority=").append(priority)
                .append(", state=").append(state).append(", isAlive=").append(isAlive).append(", isDemon=").append(isDaemon)
                .append(", interrupted=").append(interrupted).append(", trace=").append(stackTrace).append(')').toString();
    }
}

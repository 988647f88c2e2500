// Stand-in for the Unity Mediation SDK type com.unity3d.mediation.s2s.v1.proto.S2SEvents, which no package registry here serves (Unity Mediation SDK 1.0.0):
// only the members the in-tree code under com/unity3d/mediation calls.
package com.unity3d.mediation.s2s.v1.proto;

import com.unity3d.mediation.protostub.WireMessage;

public final class S2SEvents {
    private S2SEvents() {
    }

    public static final class S2SEvent extends WireMessage {
        public static Builder newBuilder() { return new Builder(); }
        public static final class Builder {
            public S2SEvent message = new S2SEvent();
            public Builder setAction(S2SAction value) { message.set(1, value); return this; }
            public Builder setUserId(String value) { message.set(2, value); return this; }
            public Builder setCustomizedData(String value) { message.set(3, value); return this; }
            public Builder setAppId(String value) { message.set(4, value); return this; }
            public Builder setAdUnitId(String value) { message.set(5, value); return this; }
            public Builder setLoggingData(LoggingData value) { message.set(6, value); return this; }
            public S2SEvent build() { return message.copyTo(new S2SEvent()); }
        }
        public static final class LoggingData extends WireMessage {
            public static Builder newBuilder() { return new Builder(); }
            public static final class Builder {
                public LoggingData message = new LoggingData();
                public Builder setAdNetwork(S2SAdNetwork value) { message.set(1, value); return this; }
                public Builder setWaterfallId(String value) { message.set(2, value); return this; }
                public Builder setSessionId(String value) { message.set(3, value); return this; }
                public Builder setInstanceId(String value) { message.set(4, value); return this; }
                public Builder setLineItemId(String value) { message.set(5, value); return this; }
                public Builder setPlatform(Platform value) { message.set(6, value); return this; }
                public LoggingData build() { return message.copyTo(new LoggingData()); }
            }
        }
    }
}

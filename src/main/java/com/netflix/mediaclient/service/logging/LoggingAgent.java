package com.netflix.mediaclient.service.logging;

import com.netflix.mediaclient.service.Agent;

public interface LoggingAgent extends Agent {
}

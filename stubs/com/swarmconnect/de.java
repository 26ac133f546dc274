/*
 * Stand-in for one of Swarm's online-service entries (the online service is not rebuilt): what
 * a com.swarmconnect.a.b filter is asked about.
 */
package com.swarmconnect;

public class de {
}

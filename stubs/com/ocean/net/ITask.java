/* Stand-in for the outside com.ocean library: marker type of a background task. */
package com.ocean.net;

public interface ITask {
}

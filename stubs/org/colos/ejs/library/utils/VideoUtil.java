// Stand-in for the simulation runtime library that no registry serves. Video capture is not
// rebuilt: the simulation only holds one of these.
package org.colos.ejs.library.utils;

public class VideoUtil {
}

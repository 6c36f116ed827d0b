/*
 * Stand-in for the download library's progress callback (that library is not served): told how
 * many bytes of how many have arrived.
 */
package e.b.g;

public interface e_2 {
    void a(long bytesDone, long totalBytes);
}

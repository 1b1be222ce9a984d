/*
 * Race tests for ThreadFarm with one worker. System.out is replaced by a PrintStream, and the test
 * holds that stream's lock so that farm threads which print block there, which lets the test force
 * an interleaving. The results are then read from _nthreads, _threads and _mutex.
 */
package zlib;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;

public class ThreadFarmTest {

	@Test
	public void aFinishedThreadIsCountedOutOnce() throws Exception {
		// PrintStream writes lock the stream itself, so synchronized(ps) blocks any thread that
		// tries to print.
		PrintStream out = System.out, ps = new PrintStream( new ByteArrayOutputStream(), true );
		System.setOut( ps );
		final boolean[] ran = { false };
		ThreadFarm tf = new ThreadFarm( 1 );
		try {
			tf.enqueue( new Runnable() {
				public void run() {
					synchronized ( ran ) { ran[0] = true; ran.notify(); }
					try { Thread.sleep(300); } catch ( InterruptedException ex ) {}
				}
			} );
			Thread waiter = new Thread( tf::waitForCompletion );
			waiter.start();
			// Waits until the job has really started before stalling printing.
			synchronized ( ran ) { while (!ran[0]) ran.wait(); }
			Thread.sleep(50);
			// both the waiter and the manager find the finished job while they wait to print
			synchronized ( ps ) { Thread.sleep(1200); }
			waiter.join( 5000 );
			Thread.sleep(200);
			assertFalse( waiter.isAlive() );
			// The finished thread must be counted out once, leaving 0 rather than a negative
			// count.
			assertEquals( 0, tf._nthreads );
		} finally {
			// Runs even on failure, so the farm is cleaned up and System.out restored.
			tf.cleanup();
			System.setOut( out );
		}
	}

	@Test
	public void theManagerTakesAFinishedThreadOutOnlyUnderTheMutex() throws Exception {
		PrintStream out = System.out, ps = new PrintStream( new ByteArrayOutputStream(), true );
		System.setOut( ps );
		final CountDownLatch go = new CountDownLatch( 1 );
		ThreadFarm tf = new ThreadFarm( 1 );
		try {
			tf.enqueue( () -> { try { go.await(); } catch ( InterruptedException ex ) {} } );
			while (tf._threads.isEmpty()) Thread.sleep(20);
			Thread t = (Thread)tf._threads.elementAt(0);
			boolean[] seen = new boolean[2];
			// as in stopall: what the mutex holder sees must not change under it
			Thread holder = new Thread( () -> {
				synchronized ( tf._mutex ) {
					seen[0] = tf._threads.contains( t );
					try { Thread.sleep(300); } catch ( InterruptedException ex ) {}
					seen[1] = tf._threads.contains( t );
				}
			} );
			synchronized ( ps ) {
				go.countDown();
				t.join();
				Thread.sleep(700);	// the manager has found t done and waits to print it
				holder.start();
				Thread.sleep(100);
			}
			holder.join();
			// If t were removed while the holder held the mutex, the two checks would differ.
			assertEquals( seen[0], seen[1] );
		} finally {
			tf.cleanup();
			System.setOut( out );
		}
	}
}

package zlib;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class ThreadFarmTest {

	@Test
	public void aFinishedThreadIsCountedOutOnce() throws Exception {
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
			synchronized ( ran ) { while (!ran[0]) ran.wait(); }
			Thread.sleep(50);
			// both the waiter and the manager find the finished job while they wait to print
			synchronized ( ps ) { Thread.sleep(1200); }
			waiter.join( 5000 );
			Thread.sleep(200);
			assertFalse( waiter.isAlive() );
			assertEquals( 0, tf._nthreads );
		} finally {
			tf.cleanup();
			System.setOut( out );
		}
	}
}

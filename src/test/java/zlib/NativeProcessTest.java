/*
 * Runs shell commands through NativeProcess, checking that captured output, done state and exit
 * value follow waitFor, and that destroy ends a running command.
 */
package zlib;

import static org.junit.Assert.*;

import org.junit.Test;

public class NativeProcessTest {

	@Test
	public void runsAndLogsACommand() throws Exception {
		NativeProcess p = new NativeProcess( "echo hello", true );
		p.waitFor();
		// Output can arrive after waitFor returns, so this polls up to 100 times 20 ms, or 2
		// seconds.
		for (int i=0; i<100 && p.getOutput().isEmpty(); i++) Thread.sleep(20);
		assertEquals( "hello", p.getOutput().firstElement() );
		assertTrue( p.isDone() );
		assertEquals( 0, p.exitValue() );
	}

	@Test
	public void destroyEndsARunningCommand() throws Exception {
		NativeProcess p = new NativeProcess( "sleep 30", false );
		assertFalse( p.isDone() );
		p.destroy();
		assertTrue( p.isDone() );
	}
}

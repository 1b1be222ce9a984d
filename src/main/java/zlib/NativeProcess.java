/*
 * Runs an external command and drains its standard output and error on two background threads so
 * the child is never stuck on a full pipe. When logging is on, each complete line is echoed to
 * System.out and stored in a Vector that getOutput and getError return while it is still growing.
 * isDone polls for exit and caches the exit code that exitValue reports. destroy ends the process
 * and drops the references. main is a small console for exec, isdone and destroy commands keyed by
 * the command text.
 */
package zlib;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StreamTokenizer;
import java.util.Hashtable;
import java.util.Vector;

public class NativeProcess {
	public static final int NOEXITVAL = Integer.MAX_VALUE;
	static final boolean _verbose = true;
	public Process _p;
	int _exitval;
	boolean _killed;
	// we always run threads to consume all output as it is generated...
	OutputReader _pout;		// consumes output
	OutputReader _perr;		// consumes output
	
	private final void startme( String cmd, String[] env, boolean log ) throws IOException {
		_killed = false;
		// NOEXITVAL marks that no exit code has been seen yet. Only a successful isDone replaces
		// it.
		_exitval = NOEXITVAL;
		if (_verbose) System.err.println( "NativeProcess startme" );
		_p = Runtime.getRuntime().exec( cmd, env );
		if (_verbose) System.err.println( "NativeProcess exec("+cmd+")" );
		zliberror.assert_( _p != null );
		// The process's input stream is the child's standard output. Both readers start at once,
		// at a priority slightly below normal.
		_pout = new OutputReader( _p.getInputStream(), log );
		_perr = new OutputReader( _p.getErrorStream(), log );
		Thread t1 = new Thread( _pout );
		t1.setPriority( 4 );
		t1.start();
		Thread t2 = new Thread( _perr );
		t2.setPriority( 4 );
		t2.start();
	}

	public Vector getOutput() {
		return _pout._log;
	}

	public Vector getError() {
		return _perr._log;
	}
	
	public int waitFor() throws InterruptedException {
		return _p.waitFor();
	}
	
	public boolean isDone() {
		if (_killed) return true;

		try {
			// exitValue throws IllegalThreadStateException while the child is running, which is
			// how the running case is told apart.
			_exitval = _p.exitValue();
			return true;
		} catch ( IllegalThreadStateException ex ) {
			// not done yet
			return false;
		}
	}
	
	public int exitValue() {
		// Returns the value cached by isDone, not a fresh query, so call isDone first.
		return _exitval;
	}

	public void destroy() {
		_p.destroy();
		_killed = true;
		// Once these are null, only isDone (true through _killed) and exitValue are still usable.
		// waitFor, getOutput and getError need _p and the readers.
		_p = null;
		_pout = null;
		_perr = null;
		Runtime.getRuntime().gc();
	}

	public static void main( String[] argv ) {
		Hashtable pids = new Hashtable();
		StreamTokenizer st = new StreamTokenizer(new InputStreamReader(System.in));
		// every token is a word, numbers and signs too, so that sval is set
		st.resetSyntax(); st.wordChars('!', 255); st.whitespaceChars(0, ' ');
		// Quoting lets a command that contains spaces arrive as one token in sval.
		st.quoteChar('"'); st.quoteChar('\''); st.commentChar('/');
		int val = -1;
		do {
			System.out.print( "cmd: " );
			try {
				val = st.nextToken();
				if (val == StreamTokenizer.TT_EOF) break;
				String s = st.sval;
				System.out.println("cmd "+s);

				if (s.equals("exec")) {
					val = st.nextToken();
					String cmd = st.sval;
					try {
						// A command is keyed by its exact text, so running the same text again
						// replaces the earlier entry.
						pids.put( cmd, new NativeProcess( cmd, true ) );
					} catch ( IOException ex ) {
						System.err.println(ex.getMessage());
					}
				} else if (s.equals("isdone")) {
					val = st.nextToken();
					String cmd = st.sval;
					NativeProcess proc = (NativeProcess)pids.get(cmd);
					if (proc != null) {
						System.out.println( proc.isDone() );
					} else {
						System.out.println("no such command");
					}
				} else if (s.equals("destroy")) {
					val = st.nextToken();
					String cmd = st.sval;
					NativeProcess proc = (NativeProcess)pids.get(cmd);
					if (proc != null) {
						proc.destroy();
						pids.remove(cmd);
						proc = null;
						System.gc();
					} else {
						System.out.println("no such command");
					}
				} else {
					System.out.println( "? commands are exec/isdone/destroy" );
				}
			} catch ( IOException ex ) {
     		}
		} while (val != StreamTokenizer.TT_EOF);
	}

	public NativeProcess( String cmd, boolean log ) throws IOException {
		startme( cmd, null, log );
	}

	public NativeProcess( String cmd, String[] env, boolean log ) throws IOException {
		startme( cmd, env, log );
	}

	static class OutputReader implements Runnable {
		InputStream _f;
		Vector _log = null;
		public void run() {
			StringBuffer sb = new StringBuffer();
			try {
				while (true) {
					int b = _f.read();
					if (b == -1) break;
					// Without a log, bytes are still read and discarded so the pipe keeps
					// draining. Each byte becomes one char with no charset decoding, and '\r' is
					// kept.
					if (_log != null) {
						if (b == '\n') {
							String line = sb.toString();
							System.out.println(line);
							_log.addElement(line);
							sb.setLength(0);
						} else {
							sb.append((char)b);
						}
					}
				}
				// Text is collected only when logging, so a leftover partial line means _log
				// exists.
				if (sb.length() > 0) {
					String line = sb.toString();
					System.out.println(line);
					_log.addElement(line);
				}
			} catch ( IOException x ) {
			}
		}

		OutputReader( InputStream f, boolean log ) {
			_f = f;
			if (log) _log = new Vector();
		}
	}
	
}

/*
 * Runs queued Runnables on separate threads with at most _maxthreads alive at once. enqueue wraps
 * each task in an unstarted Thread. A manager thread, started by the constructor, moves queued
 * threads into _threads and starts them while there is room, and removes threads that have
 * finished. _queue, _threads and _nthreads are shared and only touched while holding _mutex.
 * waitForCompletion blocks until both lists are empty, and cleanup stops the manager, which would
 * otherwise loop forever.
 */
package zlib;

import java.util.Vector;

public class ThreadFarm {
	static final boolean trace = false;
	int _nthreads;
	int _maxthreads;
	Vector _threads = new Vector();
	Vector _queue = new Vector();
	Object _mutex = "mutex";
	Thread _manager;
	
	void cleanup() {
		// The manager never leaves its loop on its own, so this stops it. main calls it before
		// exiting.
		_manager.stop();
	}

	public void enqueue( Runnable t ) {
		synchronized ( _mutex ) {
			// The thread is created here but only started later by the manager.
			_queue.addElement( new Thread(t) );
		}
	}

	public void waitForCompletion() {
		System.out.println("waitForCompletion...");
		try {
			Thread.currentThread().sleep( 10 );
		} catch ( Exception ex ) {
		}
		while (true) {
			Thread t = null;
			synchronized ( _mutex ) {
				if (_threads.size() == 0 && _queue.size() == 0) break;
				// Joins the oldest running thread. If only queued work remains, the else branch
				// sleeps and checks again.
				if (_threads.size() > 0) t = (Thread)_threads.elementAt(0);
			}
			if (t != null) {
				try {
					t.join();
				} catch ( Exception ex ) {
					System.err.println(ex);
				}
				System.out.println(""+t+" finished.");
				synchronized ( _mutex ) {
					// The manager may already have removed this thread. removeElement is true for
					// only one of them, so _nthreads drops once.
					if (_threads.removeElement(t)) _nthreads--;
				}
			} else {
				try {
					Thread.currentThread().sleep(500);
				} catch ( Exception ex ) {
					System.err.println(ex);
				}
			}
		}
	}
	
	public void stopall() {
		System.out.println("ThreadFarm.stopall");
		synchronized ( _mutex ) {
			while (_threads.size() > 0) {
				Thread t = (Thread)_threads.elementAt(0);
				t.stop();
				_threads.removeElement(t);
				_nthreads--;
			}
		}
		zliberror.assert_( _nthreads == 0 );
	}
	
	public void killall() {
		System.out.println("ThreadFarm.killall");
		synchronized ( _mutex ) {
			_queue = new Vector();
			stopall();
		}
	}
	
	public static void main( String[] argv ) {
		ThreadFarm tf = new ThreadFarm( 2 );
		for (int i=0; i<10; i++) {
			final int _id = i;
			tf.enqueue( new Runnable() {
							public final void run() {
								System.out.println("running "+_id);
								try {
									Thread.currentThread().sleep(2000);
								} catch ( Exception ex ) {
									System.err.println(ex);
								}
							}
						} );
		}
		tf.waitForCompletion();
		tf.cleanup();
		System.exit(0);
	}
	
	public ThreadFarm( int maxthreads ) {
		_nthreads = 0;
		_maxthreads = maxthreads;
		_manager = new Thread() {
				public final void run() {
					Thread.currentThread().setPriority(4);
					while (true) {
						boolean found = false;
						synchronized ( _mutex ) {
							// At most one thread is started per pass, and a pass ends with a 500
							// ms sleep. With 10 tasks and a limit of 2, starts are spread about
							// half a second apart.
							if (_queue.size()>0 && _nthreads < _maxthreads) {
								// bring a new thread in
								Thread t = (Thread)_queue.elementAt(0);
								_queue.removeElement(t);
								_threads.addElement(t);
								t.setPriority(Thread.MIN_PRIORITY+2);
								t.start();
								_nthreads++;
								System.out.println(""+t+" started.");
							}
							found = false;
						}
						while (true) {
							// find out if we are done
							found = false;
							synchronized ( _mutex ) {
								for (int i=0,nt=_threads.size(); i<nt; i++) {
									Thread t = (Thread)_threads.elementAt(i);
									if (t.isAlive() == false) {
										System.out.println(""+t+" done.");
										found = true;
										// Removal shifts the Vector, so the scan breaks and
										// restarts until no dead thread is found.
										if (_threads.removeElement(t)) _nthreads--;
										break;
									}
								}
							}
							if (!found) {
								try {
									// Sleeps only when nothing was removed, then returns to the
									// outer loop to try starting another thread.
									Thread.currentThread().sleep(500);
									break;
								} catch ( Exception ex ) {
									System.err.println(ex);
									break;
								}
							}
						}

					}
				}
		};
		_manager.start();
	}
}

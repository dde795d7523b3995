/*
 * Lets tests run an applet without a browser: one dynamic proxy serves as both its stub and its
 * context, answers document and code base with the folder's URL and keeps every status text, and
 * waitFor polls for work done on another thread.
 */
package solridor;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * An applet whose document and code base are a folder and whose status texts are kept; and a
 * wait for what another thread does.
 */
class TestApplet extends Applet {
	List<String> status = new CopyOnWriteArrayList<String>();

	TestApplet(File folder) throws Exception {
		URL base = folder.toURI().toURL();
		setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { AppletStub.class, AppletContext.class }, (proxy, method, arg) -> {
					switch (method.getName()) {
					case "getDocumentBase":
					case "getCodeBase":
						return base;
					case "getAppletContext":
						// Returning the proxy makes the context the same object, so showStatus and
						// getImage calls on the context also reach this handler.
						return proxy;
					case "getImage":
						return Toolkit.getDefaultToolkit().getImage((URL) arg[0]);
					case "showStatus":
						status.add((String) arg[0]);
						return null;
					default:
						return null;
					}
				}));
	}

	/**
	 * Up to 200 checks 50 ms apart, about 10 s; the final check still passes a condition met
	 * during the last sleep.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
			Thread.sleep(50);
		if (!condition.getAsBoolean())
			throw new AssertionError("not reached in 10 s");
	}
}

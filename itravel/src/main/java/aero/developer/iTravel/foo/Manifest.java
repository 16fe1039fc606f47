package aero.developer.iTravel.foo;

public final class Manifest {
	public static final class permission {
		/**
		 * The permission name for receiving Push Notifications
		 */
		public static final String C2D_MESSAGE = ".permission.C2D_MESSAGE";
	}
}

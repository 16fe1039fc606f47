/*
 * Declares three int-keyed callbacks to open an edit item, open a contact item, or delete an
 * address item.
 */
package aero.developer.iTravel.foo.interfaces;

public interface ProfileDetailCallbacks {
	void open_EditItem(int CATEGORY, int ID);
	void open_EmergencyContactitem(int ID, boolean isEditable);

	void delete_AddressItem(int ID);
	
}

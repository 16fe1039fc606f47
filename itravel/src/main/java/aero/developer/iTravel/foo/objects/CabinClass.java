/*
 * Wraps a list of cabin class strings. The no-argument constructor gives an empty list, while the
 * other constructor and the setter keep the caller's list object itself, so later changes to that
 * list show here.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CabinClass implements Serializable {
		
	private static final long serialVersionUID = 4612304031660654684L;
		List<String> CabinList = null;
		
		public CabinClass() {
			CabinList = new ArrayList<String>();
		}
		
		public CabinClass(List<String> arrList){
			CabinList = arrList;
		}

		public List<String> getCabinList() {
			return CabinList;
		}

		public void setCabinList(List<String> Cabin_list) {
			this.CabinList = Cabin_list;
		}
		
}

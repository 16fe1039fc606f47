/*
 * Holds extra check-in data: an infant value kept as a string and a list of Document objects. Both
 * fields stay null until set through the two-argument constructor or the setters, and toString
 * prints both.
 */
package aero.developer.iTravel.foo.objects;

import java.io.Serializable;
import java.util.List;

public class CheckinAddExtraData implements Serializable {
	private static final long serialVersionUID = 7611901508270046778L;
	String infant;
	List<Document> documents;

		public CheckinAddExtraData() {
		}
	
		public CheckinAddExtraData(String infant, List<Document> documents) {
			this.infant = infant;
			this.documents = documents;
		}
	
		public String getInfant() {
			return infant;
		}
		public void setInfant(String infant) {
			this.infant = infant;
		}
		public List<Document> getDocuments() {
			return documents;
		}
		public void setDocuments(List<Document> documents) {
			this.documents = documents;
		}
	
		@Override
		public String toString() {
			return "CheckinAddExtraData [infant=" + infant + ", documents="
					+ documents + "]";
		}
}

package aero.developer.iTravel.foo.parsers;

import aero.developer.iTravel.foo.objects.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the bundled country list (res/raw/countries). One country per line, fields separated by
 * ";": ISO-2 code, ISO-3 code, name, flag file under assets/flags. Blank lines and lines starting
 * with "#" are skipped, as are lines with fewer than four fields.
 */
public class CountryParser {

	private List<Country> list = new ArrayList<Country>();

	public void parse(InputStream is) {
		list = new ArrayList<Country>();
		if (is == null)
			return;
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#"))
					continue;
				String[] fields = line.split(";");
				if (fields.length < 4)
					continue;
				list.add(new Country(fields[2].trim(), fields[0].trim(), fields[1].trim(), fields[3].trim()));
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public List<Country> getList() {
		return list;
	}
}

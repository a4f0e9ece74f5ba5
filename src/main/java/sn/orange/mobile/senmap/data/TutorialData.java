/*
 * Builds the fixed list of tutorial pages, each a PageFragment made from a French title, body text
 * and an image resource, in the order the tutorial pager shows them.
 */
package sn.orange.mobile.senmap.data;

import java.util.ArrayList;

import sn.orange.mobile.senmap.R;
import sn.orange.mobile.senmap.ui.PageFragment;

public class TutorialData {

	/**
	 * 
	 * @return the tutorial pages
	 */
	public static ArrayList<PageFragment> getTutorialPages() {
		// The order matters because TutorialFragment treats index 0 as the first page and disables
		// its previous arrow. It treats the last index, 5 of the 6 pages here, as the page where
		// the next arrow is disabled. It also shows each page's image resource in its demo view,
		// so reordering or adding pages changes which arrows are active where.
		ArrayList<PageFragment> pages = new ArrayList<PageFragment>();
		pages.add(PageFragment.newInstance("Quoi de neuf ?",
				"Decouvrez votre nouvelle SenMap en plus fun. \n\n"
						+ "Navigation améliorée, interface personnalisable."
						, R.drawable.ic_launcher));
		pages.add(PageFragment
				.newInstance("Navigation (1/3)",
						"Naviguer dans la carte en la faisant glisser vers n'importe quelle direction.",
						R.drawable.nav1));
		pages.add(PageFragment
				.newInstance("Navigation (2/3)",
						"Vous pouvez changer l'orientation en utilisant deux doigts en mouvement de rotation."
								,
						R.drawable.nav2));

		pages.add(PageFragment
				.newInstance("Navigation (3/3)",
						"Pour profiter de la navigation en 3D, fixez deux doigts sur l'ecran et tirez vers le haut/bas",
						R.drawable.nav3));
		pages.add(PageFragment
				.newInstance("Menu",
						"Accédez à votre menu en cliquant sur le bouton \"menu\" du téléphone, ou en utilisant les icones du haut."
								,
						R.drawable.menu));

		pages.add(PageFragment
				.newInstance("Personnalisation",
						"Personnaliser votre interface avec les Paramètres de votre application"
								, R.drawable.setting));
		return pages;
	}
}

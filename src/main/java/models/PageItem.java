package models;

/**
 * One dashboard page entry. DashboardAct keeps a list of them by position.
 */
public class PageItem {
}

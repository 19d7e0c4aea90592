/*
 * A Serializable holder copying the Social columns one to one, all as text.
 */
package model;

import java.io.Serializable;

/**
 * One row of the Social table: the network (type) and the account on it.
 */
public class SocialItem implements Serializable {
    public String id;
    public String type;
    public String name;
    public String email;
    public String password;
}

<%@ page contentType="image/png" import="java.awt.*,java.awt.image.BufferedImage,javax.imageio.ImageIO"%><%
String rand = String.format("%04d", new java.util.Random().nextInt(10000));
session.setAttribute("rand", rand);
BufferedImage img = new BufferedImage(60, 20, BufferedImage.TYPE_INT_RGB);
Graphics g = img.getGraphics();
g.setColor(Color.WHITE);
g.fillRect(0, 0, 60, 20);
g.setColor(Color.BLACK);
g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 16));
g.drawString(rand, 8, 16);
g.dispose();
response.setHeader("Cache-Control", "no-cache");
ImageIO.write(img, "png", response.getOutputStream());
out.clear();
out = pageContext.pushBody();
%>
